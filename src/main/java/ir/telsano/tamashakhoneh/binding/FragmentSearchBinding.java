/*
 * Binds the fragment_search layout to 30 typed fields: the root plus 29 children, among them
 * buttons, an edit box, filter labels, a progress bar, scroll views and three RecyclerViews.
 * inflate builds the layout and passes its root to bind. bind runs 38 lookups in a fixed order,
 * returns a binding only when every one is non-null, and throws a NullPointerException naming the
 * first missing id. Nine looked-up views are required to exist but are passed to the constructor
 * without being stored, so they cannot be reached through this class. Each stored field is set
 * once and never changes.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;

public final class FragmentSearchBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it, and it is usually what
     * a fragment hands back as its content view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.btn_cast; the element there must be an AppCompatButton or a subclass,
     * because bind assigns the lookup result to that type and a mismatch throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatButton btnCast;

    /**
     * Found under R.id.btn_film; it is non-null whenever a binding exists, since bind throws
     * rather than return a partial binding.
     */
    @NonNull
    public final AppCompatButton btnFilm;

    /**
     * Found under R.id.btn_filter, fourth in lookup order, so it is reported missing only when
     * bottom_navigation, btn_cast and btn_film are all present.
     */
    @NonNull
    public final AppCompatButton btnFilter;

    /**
     * Found under R.id.btn_series, the last of the four buttons checked.
     */
    @NonNull
    public final AppCompatButton btnSeries;

    /**
     * Found under R.id.cnt_age_range; it is a ConstraintLayout like the root but is located by its
     * own id rather than by casting the root.
     */
    @NonNull
    public final ConstraintLayout cntAgeRange;

    /**
     * Found under R.id.cnt_filters and checked right after cnt_age_range.
     */
    @NonNull
    public final ConstraintLayout cntFilters;

    /**
     * The AppCompatEditText under R.id.edt_search; the binding attaches no listeners or text
     * watchers to it.
     */
    @NonNull
    public final AppCompatEditText edtSearch;

    /**
     * The image under R.id.img_age_range; it is the only one of the six images looked up by bind
     * that this class keeps as a field.
     */
    @NonNull
    public final AppCompatImageView imgAgeRange;

    /**
     * Found under R.id.lyt_category_search; the id uses lyt_ while the field uses layout, so
     * search the layout file for the id spelling.
     */
    @NonNull
    public final LinearLayout layoutCategorySearch;

    /**
     * Found under R.id.lyt_home_search and typed RelativeLayout, unlike the two LinearLayout
     * siblings beside it.
     */
    @NonNull
    public final RelativeLayout layoutHomeSearch;

    /**
     * Found under R.id.lyt_my_films_search, a LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutMyFilmsSearch;

    /**
     * The ProgressBar under R.id.progress_bar; its visibility is whatever the layout sets until a
     * caller changes it.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Found under R.id.recycler_view_filters; the binding sets no adapter or layout manager on any
     * of its three RecyclerViews.
     */
    @NonNull
    public final RecyclerView recyclerViewFilters;

    /**
     * Found under R.id.recycler_view_search and checked before the cast list below it.
     */
    @NonNull
    public final RecyclerView recyclerViewSearch;

    /**
     * Found under R.id.recycler_view_search_cast.
     */
    @NonNull
    public final RecyclerView recyclerViewSearchCast;

    /**
     * A HorizontalScrollView under R.id.scrollView, an id written in camel case unlike the
     * snake_case ids around it.
     */
    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * A vertical ScrollView under R.id.scrollView_casts, distinct in type from the horizontal
     * scrollView field.
     */
    @NonNull
    public final ScrollView scrollViewCasts;

    /**
     * A vertical ScrollView under R.id.scrollView_films.
     */
    @NonNull
    public final ScrollView scrollViewFilms;

    /**
     * Found under R.id.txt_age_range and typed AppCompatTextView, while most filter labels below
     * are plain TextView.
     */
    @NonNull
    public final AppCompatTextView txtAgeRange;

    /**
     * Found under R.id.txt_country; a TextView field also accepts an AppCompatTextView in the
     * layout, since that is a subclass.
     */
    @NonNull
    public final TextView txtCountry;

    /**
     * Found under R.id.txt_delete_filters.
     */
    @NonNull
    public final TextView txtDeleteFilters;

    /**
     * Found under R.id.txt_dubbing.
     */
    @NonNull
    public final TextView txtDubbing;

    /**
     * Found under R.id.txt_no_item and typed AppCompatTextView, so the layout element must be at
     * least that type.
     */
    @NonNull
    public final AppCompatTextView txtNoItem;

    /**
     * Found under R.id.txt_subtitle_en.
     */
    @NonNull
    public final TextView txtSubtitleEn;

    /**
     * Found under R.id.txt_subtitle_fa.
     */
    @NonNull
    public final TextView txtSubtitleFa;

    /**
     * Found under R.id.txt_voice_en.
     */
    @NonNull
    public final TextView txtVoiceEn;

    /**
     * Found under R.id.txt_voice_fa.
     */
    @NonNull
    public final TextView txtVoiceFa;

    /**
     * Found under R.id.txt_voice_tr.
     */
    @NonNull
    public final TextView txtVoiceTr;

    /**
     * Found under R.id.txt_year, the last lookup in bind, so it is named in the exception only
     * when all 37 earlier lookups succeeded.
     */
    @NonNull
    public final TextView txtYear;

    /**
     * Takes every looked-up view in lookup order, but stores only 29 of them plus the root;
     * bottomNavigation, cntSearch, cntType, firstDivider, imgCategory, imgHome, imgMyFilms,
     * imgSearch and imgSearch2 are accepted and dropped.
     */
    private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomNavigation,
                                  @NonNull AppCompatButton btnCast, @NonNull AppCompatButton btnFilm,
                                  @NonNull AppCompatButton btnFilter, @NonNull AppCompatButton btnSeries,
                                  @NonNull ConstraintLayout cntAgeRange, @NonNull ConstraintLayout cntFilters,
                                  @NonNull ConstraintLayout cntSearch, @NonNull ConstraintLayout cntType,
                                  @NonNull AppCompatEditText edtSearch, @NonNull View firstDivider,
                                  @NonNull AppCompatImageView imgAgeRange, @NonNull AppCompatImageView imgCategory,
                                  @NonNull AppCompatImageView imgHome, @NonNull AppCompatImageView imgMyFilms,
                                  @NonNull AppCompatImageView imgSearch, @NonNull AppCompatImageView imgSearch2,
                                  @NonNull LinearLayout layoutCategorySearch, @NonNull RelativeLayout layoutHomeSearch,
                                  @NonNull LinearLayout layoutMyFilmsSearch, @NonNull ProgressBar progressBar,
                                  @NonNull RecyclerView recyclerViewFilters, @NonNull RecyclerView recyclerViewSearch,
                                  @NonNull RecyclerView recyclerViewSearchCast, @NonNull HorizontalScrollView scrollView,
                                  @NonNull ScrollView scrollViewCasts, @NonNull ScrollView scrollViewFilms,
                                  @NonNull AppCompatTextView txtAgeRange, @NonNull TextView txtCountry,
                                  @NonNull TextView txtDeleteFilters, @NonNull TextView txtDubbing,
                                  @NonNull AppCompatTextView txtNoItem, @NonNull TextView txtSubtitleEn,
                                  @NonNull TextView txtSubtitleFa, @NonNull TextView txtVoiceEn,
                                  @NonNull TextView txtVoiceFa, @NonNull TextView txtVoiceTr,
                                  @NonNull TextView txtYear) {
        // Assignment order here does not matter, since all arguments were already checked non-null
        // by bind.
        this.rootView = rootView;
        this.btnCast = btnCast;
        this.btnFilm = btnFilm;
        this.btnFilter = btnFilter;
        this.btnSeries = btnSeries;
        this.cntAgeRange = cntAgeRange;
        this.cntFilters = cntFilters;
        this.edtSearch = edtSearch;
        this.imgAgeRange = imgAgeRange;
        this.layoutCategorySearch = layoutCategorySearch;
        this.layoutHomeSearch = layoutHomeSearch;
        this.layoutMyFilmsSearch = layoutMyFilmsSearch;
        this.progressBar = progressBar;
        this.recyclerViewFilters = recyclerViewFilters;
        this.recyclerViewSearch = recyclerViewSearch;
        this.recyclerViewSearchCast = recyclerViewSearchCast;
        this.scrollView = scrollView;
        this.scrollViewCasts = scrollViewCasts;
        this.scrollViewFilms = scrollViewFilms;
        this.txtAgeRange = txtAgeRange;
        this.txtCountry = txtCountry;
        this.txtDeleteFilters = txtDeleteFilters;
        this.txtDubbing = txtDubbing;
        this.txtNoItem = txtNoItem;
        this.txtSubtitleEn = txtSubtitleEn;
        this.txtSubtitleFa = txtSubtitleFa;
        this.txtVoiceEn = txtVoiceEn;
        this.txtVoiceFa = txtVoiceFa;
        this.txtVoiceTr = txtVoiceTr;
        this.txtYear = txtYear;
    }

    /**
     * Returns the same ConstraintLayout on every call, the one bind received.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates with attachToParent false so that parent only supplies layout params, leaving
        // the attach decision to the check below.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        // addView is called on parent directly, so attachToParent true with a null parent fails
        // here before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root goes through the same checks as a caller-supplied view, so inflate fails in the
        // same way on a layout that lacks a required child.
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; the throw at the end reads it, so each
        // assignment must stay ahead of its findViewById.
        int id;
        // The label is never the target of a break; control leaves the block only by returning the
        // binding or by falling out of the first failed if.
        missingId:
        {
            // Checked first, so a layout missing this and other ids reports bottom_navigation; it
            // is required although no field keeps it.
            id = R.id.bottom_navigation;
            LinearLayout bottomNavigation = rootView.findViewById(R.id.bottom_navigation);
            if (bottomNavigation != null) {
                id = R.id.btn_cast;
                AppCompatButton btnCast = rootView.findViewById(R.id.btn_cast);
                if (btnCast != null) {
                    id = R.id.btn_film;
                    AppCompatButton btnFilm = rootView.findViewById(R.id.btn_film);
                    if (btnFilm != null) {
                        id = R.id.btn_filter;
                        AppCompatButton btnFilter = rootView.findViewById(R.id.btn_filter);
                        if (btnFilter != null) {
                            id = R.id.btn_series;
                            AppCompatButton btnSeries = rootView.findViewById(R.id.btn_series);
                            if (btnSeries != null) {
                                id = R.id.cnt_age_range;
                                ConstraintLayout cntAgeRange = rootView.findViewById(R.id.cnt_age_range);
                                if (cntAgeRange != null) {
                                    id = R.id.cnt_filters;
                                    ConstraintLayout cntFilters = rootView.findViewById(R.id.cnt_filters);
                                    if (cntFilters != null) {
                                        id = R.id.cnt_search;
                                        // Required to exist though only passed to the constructor;
                                        // a missing cnt_search stops bind before cnt_type is
                                        // tried.
                                        ConstraintLayout cntSearch = rootView.findViewById(R.id.cnt_search);
                                        if (cntSearch != null) {
                                            id = R.id.cnt_type;
                                            // Also only checked for presence, with no field left
                                            // to reach it afterwards.
                                            ConstraintLayout cntType = rootView.findViewById(R.id.cnt_type);
                                            if (cntType != null) {
                                                id = R.id.edt_search;
                                                AppCompatEditText edtSearch = rootView.findViewById(R.id.edt_search);
                                                if (edtSearch != null) {
                                                    id = R.id.first_divider;
                                                    // Typed as plain View, so any element type under
                                                    // first_divider is accepted; only its absence fails.
                                                    View firstDivider = rootView.findViewById(R.id.first_divider);
                                                    if (firstDivider != null) {
                                                        id = R.id.img_age_range;
                                                        AppCompatImageView imgAgeRange = rootView.findViewById(R.id.img_age_range);
                                                        if (imgAgeRange != null) {
                                                            id = R.id.img_category;
                                                            // Of the five images checked from here through
                                                            // img_search2, none is stored; each must still be
                                                            // present and be an AppCompatImageView.
                                                            AppCompatImageView imgCategory = rootView.findViewById(R.id.img_category);
                                                            if (imgCategory != null) {
                                                                id = R.id.img_home;
                                                                AppCompatImageView imgHome = rootView.findViewById(R.id.img_home);
                                                                if (imgHome != null) {
                                                                    id = R.id.img_my_films;
                                                                    AppCompatImageView imgMyFilms = rootView.findViewById(R.id.img_my_films);
                                                                    if (imgMyFilms != null) {
                                                                        id = R.id.img_search;
                                                                        AppCompatImageView imgSearch = rootView.findViewById(R.id.img_search);
                                                                        if (imgSearch != null) {
                                                                            id = R.id.img_search2;
                                                                            // img_search2 is a distinct id from img_search, and
                                                                            // both must exist.
                                                                            AppCompatImageView imgSearch2 = rootView.findViewById(R.id.img_search2);
                                                                            if (imgSearch2 != null) {
                                                                                id = R.id.lyt_category_search;
                                                                                LinearLayout layoutCategorySearch = rootView.findViewById(R.id.lyt_category_search);
                                                                                if (layoutCategorySearch != null) {
                                                                                    id = R.id.lyt_home_search;
                                                                                    RelativeLayout layoutHomeSearch = rootView.findViewById(R.id.lyt_home_search);
                                                                                    if (layoutHomeSearch != null) {
                                                                                        id = R.id.lyt_my_films_search;
                                                                                        LinearLayout layoutMyFilmsSearch = rootView.findViewById(R.id.lyt_my_films_search);
                                                                                        if (layoutMyFilmsSearch != null) {
                                                                                            id = R.id.progress_bar;
                                                                                            ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
                                                                                            if (progressBar != null) {
                                                                                                id = R.id.recycler_view_filters;
                                                                                                RecyclerView recyclerViewFilters = rootView.findViewById(R.id.recycler_view_filters);
                                                                                                if (recyclerViewFilters != null) {
                                                                                                    id = R.id.recycler_view_search;
                                                                                                    RecyclerView recyclerViewSearch = rootView.findViewById(R.id.recycler_view_search);
                                                                                                    if (recyclerViewSearch != null) {
                                                                                                        id = R.id.recycler_view_search_cast;
                                                                                                        RecyclerView recyclerViewSearchCast = rootView.findViewById(R.id.recycler_view_search_cast);
                                                                                                        if (recyclerViewSearchCast != null) {
                                                                                                            // Worked trace: if every view through
                                                                                                            // recycler_view_search_cast was found and this
                                                                                                            // lookup returns null, id stays R.id.scrollView and
                                                                                                            // the exception names it.
                                                                                                            id = R.id.scrollView;
                                                                                                            HorizontalScrollView scrollView = rootView.findViewById(R.id.scrollView);
                                                                                                            if (scrollView != null) {
                                                                                                                id = R.id.scrollView_casts;
                                                                                                                ScrollView scrollViewCasts = rootView.findViewById(R.id.scrollView_casts);
                                                                                                                if (scrollViewCasts != null) {
                                                                                                                    id = R.id.scrollView_films;
                                                                                                                    ScrollView scrollViewFilms = rootView.findViewById(R.id.scrollView_films);
                                                                                                                    if (scrollViewFilms != null) {
                                                                                                                        id = R.id.txt_age_range;
                                                                                                                        AppCompatTextView txtAgeRange = rootView.findViewById(R.id.txt_age_range);
                                                                                                                        if (txtAgeRange != null) {
                                                                                                                            id = R.id.txt_country;
                                                                                                                            TextView txtCountry = rootView.findViewById(R.id.txt_country);
                                                                                                                            if (txtCountry != null) {
                                                                                                                                id = R.id.txt_delete_filters;
                                                                                                                                TextView txtDeleteFilters = rootView.findViewById(R.id.txt_delete_filters);
                                                                                                                                if (txtDeleteFilters != null) {
                                                                                                                                    id = R.id.txt_dubbing;
                                                                                                                                    TextView txtDubbing = rootView.findViewById(R.id.txt_dubbing);
                                                                                                                                    if (txtDubbing != null) {
                                                                                                                                        id = R.id.txt_no_item;
                                                                                                                                        AppCompatTextView txtNoItem = rootView.findViewById(R.id.txt_no_item);
                                                                                                                                        if (txtNoItem != null) {
                                                                                                                                            id = R.id.txt_subtitle_en;
                                                                                                                                            TextView txtSubtitleEn = rootView.findViewById(R.id.txt_subtitle_en);
                                                                                                                                            if (txtSubtitleEn != null) {
                                                                                                                                                id = R.id.txt_subtitle_fa;
                                                                                                                                                TextView txtSubtitleFa = rootView.findViewById(R.id.txt_subtitle_fa);
                                                                                                                                                if (txtSubtitleFa != null) {
                                                                                                                                                    id = R.id.txt_voice_en;
                                                                                                                                                    TextView txtVoiceEn = rootView.findViewById(R.id.txt_voice_en);
                                                                                                                                                    if (txtVoiceEn != null) {
                                                                                                                                                        id = R.id.txt_voice_fa;
                                                                                                                                                        TextView txtVoiceFa = rootView.findViewById(R.id.txt_voice_fa);
                                                                                                                                                        if (txtVoiceFa != null) {
                                                                                                                                                            id = R.id.txt_voice_tr;
                                                                                                                                                            TextView txtVoiceTr = rootView.findViewById(R.id.txt_voice_tr);
                                                                                                                                                            if (txtVoiceTr != null) {
                                                                                                                                                                id = R.id.txt_year;
                                                                                                                                                                TextView txtYear = rootView.findViewById(R.id.txt_year);
                                                                                                                                                                if (txtYear != null) {
                                                                                                                                                                    // The unchecked cast means a root that is not a
                                                                                                                                                                    // ConstraintLayout throws ClassCastException only
                                                                                                                                                                    // after all 38 lookups succeed.
                                                                                                                                                                    return new FragmentSearchBinding((ConstraintLayout) rootView,
                                                                                                                                                                            bottomNavigation, btnCast, btnFilm, btnFilter,
                                                                                                                                                                            btnSeries, cntAgeRange, cntFilters, cntSearch,
                                                                                                                                                                            cntType, edtSearch, firstDivider,
                                                                                                                                                                            imgAgeRange, imgCategory, imgHome, imgMyFilms,
                                                                                                                                                                            imgSearch, imgSearch2, layoutCategorySearch,
                                                                                                                                                                            layoutHomeSearch, layoutMyFilmsSearch,
                                                                                                                                                                            progressBar, recyclerViewFilters,
                                                                                                                                                                            recyclerViewSearch, recyclerViewSearchCast,
                                                                                                                                                                            scrollView, scrollViewCasts,
                                                                                                                                                                            scrollViewFilms, txtAgeRange, txtCountry,
                                                                                                                                                                            txtDeleteFilters, txtDubbing, txtNoItem,
                                                                                                                                                                            txtSubtitleEn, txtSubtitleFa, txtVoiceEn,
                                                                                                                                                                            txtVoiceFa, txtVoiceTr, txtYear);
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message appends the full
        // package:type/entry name of that id to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

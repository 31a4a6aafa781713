package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.SerializedName

/**
 * Single private String score field that Gson serializes reflectively under the key score.
 */
class ScoreBody(@SerializedName("score") private var score: String? = null)

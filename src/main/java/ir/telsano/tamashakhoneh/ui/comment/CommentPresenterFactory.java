/*
 * Supplies CommentViewModel instances for dependency injection, each wrapping a CommentRepository.
 * get asks the stored provider for a repository on every call and passes it to newInstance, so
 * each call returns a new view model.
 */
package ir.telsano.tamashakhoneh.ui.comment;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.CommentRepository;

/**
 * Builds a CommentViewModel from the repository source given at construction, and holds no other state.
 */
public final class CommentPresenterFactory implements Factory<CommentViewModel> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  public CommentPresenterFactory(Provider<CommentRepository> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  public static CommentPresenterFactory create(Provider<CommentRepository> commentRepositoryProvider) {
    return new CommentPresenterFactory(commentRepositoryProvider);
  }

  /**
   * Static so a view model can be built straight from a repository already in hand, without going
   * through a provider.
   */
  public static CommentViewModel newInstance(CommentRepository commentRepository) {
    return new CommentViewModel(commentRepository);
  }

  @Override
  public CommentViewModel get() {
    return newInstance(commentRepositoryProvider.get());
  }
}

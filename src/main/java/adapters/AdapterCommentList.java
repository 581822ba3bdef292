package adapters;

/**
 * Declared as a field in CommentDetail, which never creates or uses it; the comment list there is
 * shown with CommentsAdapter.
 */
public class AdapterCommentList {
}

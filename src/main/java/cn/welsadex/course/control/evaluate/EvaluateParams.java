package cn.welsadex.course.control.evaluate;

/**
 * What was posted (text and rating), handed to the request as its extra.
 */
class EvaluateParams {
    final EvaluateDialog dialog;
    String summary;
    float rating;

    EvaluateParams(EvaluateDialog dialog) {
        this.dialog = dialog;
    }
}

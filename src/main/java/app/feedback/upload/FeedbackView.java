/*
 * Lists the calls the feedback presenter makes on its screen. AddToEndSingleStrategy makes Moxy
 * keep only the latest call of each command and replay it to views that attach later.
 */
package app.feedback.upload;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)  public interface FeedbackView extends MvpView {
    void setButtonVisibility(boolean visible, String message);

    void setAttachmentsVisibility();

    void setError(boolean addError, String message);

    void setFilesConfig(Integer formatSize, Integer maxFilesCount, List<String> fileFormats);

    void setLoading(boolean visible);

    void showAuth();
}

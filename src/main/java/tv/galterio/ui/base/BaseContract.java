/*
 * Declares two callback interfaces, each taking one error message string through onFailure.
 */
package tv.galterio.ui.base;

public interface BaseContract {
    interface BaseView{

        void onFailure(String appErrorMessage);
    }
    interface BaseOnCompleteListener{
        void onFailure(String appErrorMessage);
    }
}

// Stand-in for the temp-view contract of the Aria MVVM frame (a view that shows loading, error and empty states).
package lib.frame.core.temp;

public interface TempView {

    void onLoading();

    void onError();

    void onEmpty();
}

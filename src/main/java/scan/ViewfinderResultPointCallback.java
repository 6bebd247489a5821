/*
 * Forwards each possible result point that the ZXing decoder reports straight to the viewfinder
 * view's addPossibleResultPoint, holding no state besides that view.
 */
package scan;

import com.teltemex.zhixin.activity.zxing.view.ViewfinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Viewfinder视图的可能结果点回调类
 * 当检测到可能的结果点时，此回调用于通知ViewfinderView
 */
public final class ViewfinderResultPointCallback implements ResultPointCallback {

  public final ViewfinderView viewfinder;
  public ViewfinderResultPointCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinder.addPossibleResultPoint(point);
  }

}

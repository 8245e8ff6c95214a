/*
 * Binds an already inflated view. There is no inflate, so the caller inflates the layout and
 * passes its root to bind, which finds the coupon check, the alipay and wechat views, and the
 * hour, minute, second and millisecond texts.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wenx.translation.tool.R;

public final class ViewCouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView alipay;
    @NonNull
    public final CheckBox couponCheck;
    @NonNull
    public final TextView hourText;
    @NonNull
    public final TextView millisText;
    @NonNull
    public final TextView minuteText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView wechat;

    /**
     * All seven lookups run here, so a root missing any id fails before any field is used.
     */
    private ViewCouponBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.alipay = rootView.requireViewById(R.id.alipay);
        this.couponCheck = rootView.requireViewById(R.id.couponCheck);
        this.hourText = rootView.requireViewById(R.id.hourText);
        this.millisText = rootView.requireViewById(R.id.millisText);
        this.minuteText = rootView.requireViewById(R.id.minuteText);
        this.secondText = rootView.requireViewById(R.id.secondText);
        this.wechat = rootView.requireViewById(R.id.wechat);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCouponBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout; anything else makes the cast throw.
        return new ViewCouponBinding((LinearLayout) rootView);
    }
}

/*
 * View binding for activity_vip. Each inflate path ends in bind, which casts the root to
 * LinearLayout. The constructor looks up every listed view once and keeps it in a final field, so
 * callers reach views without further lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.wenx.translation.tool.R;

public final class ActivityVipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CheckBox agreeCheck;
    @NonNull
    public final TextView alipay;
    @NonNull
    public final TextView back;
    @NonNull
    public final ViewPager2 banner;
    @NonNull
    public final RecyclerView commentList;
    /**
     * A ViewStub holds no content until its inflate is called, after which the stub is replaced in
     * the hierarchy.
     */
    @NonNull
    public final ViewStub couponStub;
    @NonNull
    public final View indicator0;
    @NonNull
    public final View indicator1;
    @NonNull
    public final View indicator2;
    @NonNull
    public final View indicator3;
    @NonNull
    public final Button payBtn;
    @NonNull
    public final TextView payBtnBadge;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView vipAccount;
    @NonNull
    public final TextView wechat;

    private ActivityVipBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // requireViewById throws when an id is absent, so a layout missing any of these views
        // fails here at bind time rather than later.
        this.agreeCheck = rootView.requireViewById(R.id.agreeCheck);
        this.alipay = rootView.requireViewById(R.id.alipay);
        this.back = rootView.requireViewById(R.id.back);
        this.banner = rootView.requireViewById(R.id.banner);
        this.commentList = rootView.requireViewById(R.id.commentList);
        this.couponStub = rootView.requireViewById(R.id.couponStub);
        this.indicator0 = rootView.requireViewById(R.id.indicator0);
        this.indicator1 = rootView.requireViewById(R.id.indicator1);
        this.indicator2 = rootView.requireViewById(R.id.indicator2);
        this.indicator3 = rootView.requireViewById(R.id.indicator3);
        this.payBtn = rootView.requireViewById(R.id.payBtn);
        this.payBtnBadge = rootView.requireViewById(R.id.payBtnBadge);
        this.recyclerView = rootView.requireViewById(R.id.recyclerView);
        this.vipAccount = rootView.requireViewById(R.id.vipAccount);
        this.wechat = rootView.requireViewById(R.id.wechat);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent's layout params apply;
        // addView then does the attaching.
        View root = inflater.inflate(R.layout.activity_vip, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        return new ActivityVipBinding((LinearLayout) rootView);
    }
}

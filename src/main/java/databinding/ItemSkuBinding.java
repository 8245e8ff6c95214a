/*
 * Binds item_sku: inflate creates the row and bind wraps its root. The constructor resolves the
 * title, price, desc and newTag views once for the holder to fill.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wenx.translation.tool.R;

public final class ItemSkuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView newTag;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView title;

    /**
     * Looks every view up on creation, so a missing id fails at bind time.
     */
    private ItemSkuBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.desc = rootView.requireViewById(R.id.desc);
        this.newTag = rootView.requireViewById(R.id.newTag);
        this.price = rootView.requireViewById(R.id.price);
        this.title = rootView.requireViewById(R.id.title);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sku, parent, false);
        // When attaching, parent must be non-null; the root is added after inflation, so its
        // layout params come from that parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkuBinding bind(@NonNull View rootView) {
        // Throws ClassCastException for a root that is not a LinearLayout.
        return new ItemSkuBinding((LinearLayout) rootView);
    }
}

/*
 * Binds item_comment: inflate builds the row and hands its root to bind. The constructor finds the
 * avatar, name, description, divider and two tag views once, so an adapter can fill a row without
 * lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wenx.translation.tool.R;

public final class ItemCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView desc;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView tag0;
    @NonNull
    public final TextView tag1;

    /**
     * Each requireViewById fails at once if the layout lacks that id.
     */
    private ItemCommentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.avatar = rootView.requireViewById(R.id.avatar);
        this.desc = rootView.requireViewById(R.id.desc);
        this.divider = rootView.requireViewById(R.id.divider);
        this.name = rootView.requireViewById(R.id.name);
        this.tag0 = rootView.requireViewById(R.id.tag0);
        this.tag1 = rootView.requireViewById(R.id.tag1);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; a RecyclerView item is inflated with
        // attachToParent false, since the list attaches it itself.
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws.
        return new ItemCommentBinding((LinearLayout) rootView);
    }
}

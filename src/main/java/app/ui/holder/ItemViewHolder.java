/*
 * Base RecyclerView holder that keeps the activity, root view and bound data for subclasses; the
 * constructor calls instantiateUI, and bind stores the data while leaving the listener unused
 * here. ItemActionListener carries click, long-click and read-button events as an object, an
 * action string and varargs.
 */
package app.ui.holder;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共ViewHolder类
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public Activity activity = null;
    public View rootView = null;
    public Object data = null;

    public List<Integer> selectedPositions = new ArrayList<>();

    /**
     * instantiateUI runs from this constructor, so an override executes before the subclass's own
     * field initializers.
     */
    public ItemViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        //实例化UI控件
        instantiateUI(itemView, activity);
    }

    //初始化UI
    public void instantiateUI(View rootView, Activity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    /**
     * 绑定数据
     */
    public void bind(Object data, ItemActionListener listener) {
        this.data = data;
    }

    /**
     * 条目操作监听器
     */
    public interface ItemActionListener {
        void onClickListener(Object object, String action, Object... value);

        void onLongClick(Object object, String action, Object... objects);

        void onReadBtnClickListener(Object object, String action, Object... value);
    }
}

/*
 * Click listener whose onClick does nothing; the constructor's activity is not stored.
 */
package app.offer.ui;

import com.mireren.offertools.MainActivity;

/**
 * 无操作点击监听器
 * 用于需要占位但不执行任何操作的按钮点击事件
 */
public class NoOpClickListener implements android.view.View.OnClickListener {
    public NoOpClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(android.view.View v) {
        // 不执行任何操作
    }
}

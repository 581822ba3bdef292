/*
 * Applies a day or night color scheme to a parent layout, a top bar and the window's status bar.
 * Each call stores the given views and window in static fields, overwriting the ones saved by the
 * previous call.
 */
package help;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dordalio.R;

public class ManageTheme {

    Context context;
    public static RelativeLayout parent1, topv;
    public static Window window;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void dayTheme(Context context,RelativeLayout parent, RelativeLayout topView,Window window) {
        parent1 = parent;
        topv = topView;
        // The status bar is only recolored on Lollipop and later, while the two background colors
        // below are set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ManageTheme.window = window;
            ManageTheme.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            ManageTheme.window.setStatusBarColor(context.getResources().getColor(R.color.theme_color));
        }
        parent1.setBackgroundColor(context.getResources().getColor(R.color.dayBackground));
        topv.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
    }

    /**
     * Same steps as dayTheme with the night colors: nightBackground for the parent, and
     * nightBackground_top for both the top bar and the status bar.
     */
    public static void nightTheme(Context context,RelativeLayout parent, RelativeLayout topView,Window window) {
        parent1 = parent;
        topv = topView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ManageTheme.window = window;
            ManageTheme.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            ManageTheme.window.setStatusBarColor(context.getResources().getColor(R.color.nightBackground_top));
        }
        parent1.setBackgroundColor(context.getResources().getColor(R.color.nightBackground));
        topv.setBackgroundColor(context.getResources().getColor(R.color.nightBackground_top));
    }
}

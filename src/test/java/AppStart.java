/*
 * Builds and starts the main activity under Robolectric, lets pending work finish, runs the main
 * looper's queued tasks, then prints the visible view tree with its texts and resource names.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start (README): the backend stand-in, then the launcher in its host; prints its first screen. */
public class AppStart extends AppTestCase {

    @Test
    public void start() {
        Activity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + act.getClass().getSimpleName() + " shows:");
        print(act.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only ids in the app's resource package, with 0x7f in the top byte, are named; framework
        // and generated ids print no name.
        String name = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(indent + v.getClass().getSimpleName() + " " + name + ": " + ((TextView) v).getText());
        else if (!name.isEmpty())
            System.out.println(indent + v.getClass().getSimpleName() + " " + name);
        // Each level of children prints two spaces deeper.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}

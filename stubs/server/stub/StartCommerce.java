// The commerce half's start: the stub server, then LoadingActivity under Robolectric; the app's
// own navigation carries it to MainActivity, whose activity name and texts are printed.
package stub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.gallalio.commerce.Steps;
import com.gallalio.commerce.uis.activities.LoadingActivity;
import com.gallalio.commerce.uis.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartCommerce {

    @Test
    public void start() {
        StubServer.start().reset();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent[] next = new Intent[1];
        Steps.until(() -> (next[0] = shadowOf(loading).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        Steps.forMillis(1500);
        System.out.println("Activity: " + main.getClass().getName());
        StartEnglish.print(main.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog: " + dialog.getClass().getName());
                StartEnglish.print(dialog.getWindow().getDecorView());
            }
        }
    }
}

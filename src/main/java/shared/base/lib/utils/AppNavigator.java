/*
 * Returns to the main screen from anywhere by starting it from the application context.
 */
package shared.base.lib.utils;

import android.content.Intent;

import com.gallalio.commerce.application.App;
import com.gallalio.commerce.uis.activities.MainActivity;

/** Goes back to the main screen, over the screens opened above it. */
public class AppNavigator {

    public static void navigate() {
        Intent intent = new Intent(App.getContext(), MainActivity.class);
        // NEW_TASK is needed because the context is not an activity. CLEAR_TOP removes the screens
        // above an existing main screen, and SINGLE_TOP reuses that screen instead of recreating
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        App.getContext().startActivity(intent);
    }
}

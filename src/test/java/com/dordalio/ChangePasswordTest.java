package com.dordalio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends AppTest {

    @Test
    public void loadsProfileAndShowsGeneratedPassword() {
        signIn("userone", "userone-pass");
        ChangePassword activity = Robolectric.buildActivity(ChangePassword.class).setup().get();
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        waitFor(() -> progress.getVisibility() == View.GONE);

        activity.findViewById(R.id.generatePwdLay).performClick();
        EditText generated = activity.findViewById(R.id.reGeneratePwd);
        waitFor(() -> generated.getText().length() > 0);
        assertFalse(generated.getText().toString().isEmpty());
        assertTrue(progress.getVisibility() == View.GONE);
    }
}

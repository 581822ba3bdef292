/*
 * Shows a fixed license agreement as formatted HTML text and closes when the user taps the menu
 * area. onCreate sets the layout, tints the status bar on Lollipop and later, then runs init to
 * find the views and fill the text, and then clickListener, which relies on the view that init
 * looked up. No data is read or written, and the tap handler that calls finish is the only way out
 * that this class sets up besides the system back action.
 */
package com.dordalio;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain Activity rather than the sliding-menu base class that TraxActivity uses, so this screen
 * has no side menu and slidingMenuLayout is only a tap target that closes it.
 */
public class TermsActivity extends Activity{

    /**
     * Looked up in init and given its click listener in clickListener, so it is null until init
     * has run.
     */
    LinearLayout slidingMenuLayout;
    /**
     * Set to this activity in onCreate before the status bar code reads resources through it.
     */
    Context context;
    TextView termsTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, because findViewById only finds views once the content view is
        // set; calling init first would leave both view fields null.
        setContentView(R.layout.terms_activity);

        context  = this;
        // setStatusBarColor exists only from API 21, so older devices skip this block and keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The window only paints a custom status bar color when this flag is set, so it is
            // added before setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Uses the same theme_color resource as ManageTheme.dayTheme, so this screen keeps the
            // day look no matter what the stored themeStatus preference says.
            window.setStatusBarColor(context.getResources().getColor(R.color.theme_color));
        }
        // Order matters: init assigns slidingMenuLayout and clickListener dereferences it, so
        // swapping these two calls would throw a NullPointerException.
        init();
        clickListener();
    }

    /**
     * Binds both views and fills the agreement text once per onCreate; no other code in this class
     * changes the text afterwards.
     */
    public void init(){
        slidingMenuLayout = (LinearLayout)findViewById(R.id.slidingMenuLayout);

        termsTxt = (TextView) findViewById(R.id.termsTxt);
        termsTxt.setText(Html.fromHtml("<br><p align=\\\"center\\\"><b>Brightnote</b></p><p align=\\\"center\\\">App End User License Agreement</p>" +
                "<br>This End User License Agreement (\"Agreement\") is between you and Brightnote and governs use " +
                "of this app made available through the Apple App Store. By installing the Brightnote App, you agree to be bound by " +
                "this Agreement and understand that there is no tolerance for objectionable content. If you do not agree with the " +
                "terms and conditions of this Agreement, you are not entitled to use the Brightnote App." +
                "<br><br>In order to ensure Brightnote provides the best experience possible for everyone, we strongly enforce a no tolerance " +
                "policy for objectionable content. If you see inappropriate content, please use the \"Report as offensive\" feature found under each post." +
                "<br><br><b>1. Parties</b>" +
                "<br><br>This Agreement is between you and Brightnote only, and not Apple, Inc. (\"Apple\"). " +
                "Notwithstanding the foregoing, you acknowledge that Apple and its subsidiaries are third party beneficiaries of this " +
                "Agreement and Apple has the right to enforce this Agreement against you. Brightnote, not Apple, is solely responsible for the Brightnote App and its content." +
                "<br><br><b>2. Privacy</b>" +
                "<br><br>Brightnote may collect and use information about your usage of the Brightnote App, including certain " +
                "types of information from and about your device. Brightnote may use this information, as long as it is in a form that does not personally " +
                "identify you, to measure the use and performance of the Brightnote App." +
                "<br><br><b>3. Limited License</b>" +
                "<br><br>Brightnote grants you a limited, non-exclusive, non-transferable, revocable license " +
                "to use the Brightnote App for your personal, non-commercial purposes. You may only use the Brightnote App on Apple devices that you own or control " +
                "and as permitted by the App Store Terms of Service." +
                "<br><br><b>4. Age Restrictions</b>" +
                "<br><br>By using the Brightnote App, you represent and warrant that (a) you are 17 years of age or older and you agree to be bound by " +
                "this Agreement; (b) if you are under 17 years of age, you have obtained verifiable consent from a parent or legal guardian; " +
                "and (c) your use of the Brightnote App does not violate any applicable law or regulation. Your access to the Brightnote App may be " +
                "terminated without warning if Brightnote believes, in its sole discretion, that you are under the age of 17 years and have not obtained " +
                "verifiable consent from a parent or legal guardian. If you are a parent or legal guardian and you provide your consent to " +
                "your child\u2019s use of the Brightnote App, you agree to be bound by this Agreement in respect to your child\u2019s use of the Brightnote App." +
                "<br><br><b>5. Objectionable Content Policy</b>" +
                "<br><br>Content may not be submitted to Brightnote, who will moderate " +
                "all content and ultimately decide whether or not to post a submission to the extent such content includes, is in " +
                "conjunction with, or alongside any, Objectionable Content. Objectionable Content includes, but is not limited to: " +
                "(i) sexually explicit materials; (ii) obscene, defamatory, libelous, slanderous, violent and/or unlawful content or " +
                "profanity; (iii) content that infringes upon the rights of any third party, including copyright, trademark, privacy, " +
                "publicity or other personal or proprietary right, or that is deceptive or fraudulent; (iv) content that promotes the " +
                "use or sale of illegal or regulated substances, tobacco products, ammunition and/or firearms; and (v) gambling, " +
                "including without limitation, any online casino, sports books, bingo or poker." +
                "<br><br><b>6. Warranty</b>" +
                "<br><br>Brightnote disclaims all warranties about the Brightnote App to the fullest extent " +
                "permitted by law. To the extent any warranty exists under law that cannot be disclaimed, Brightnote, not Apple, " +
                "shall be solely responsible for such warranty." +
                "<br><br><b>7. Maintenance and Support</b>" +
                "<br><br>Brightnote does provide minimal maintenance or support for it but not to the extent " +
                "that any maintenance or support is required by applicable law, Brightnote, not Apple, shall be " +
                "obligated to furnish any such maintenance or support." +
                "<br><br><b>8. Product Claims</b>" +
                "<br><br>Brightnote, not Apple, is responsible for addressing " +
                "any claims by you relating to the Brightnote App or use of it, including, but not limited to: (i) any product " +
                "liability claim; (ii) any claim that the Brightnote App fails to conform to any applicable legal or " +
                "regulatory requirement; and (iii) any claim arising under consumer protection or similar legislation. " +
                "Nothing in this Agreement shall be deemed an admission that you may have such claims." +
                "<br><br><b>9. Third Party Intellectual Property Claims</b>" +
                "<br><br>Brightnote shall not be obligated to indemnify or defend you with respect to any third party claim arising out or relating to the Brightnote App. " +
                "To the extent Brightnote is required to provide indemnification by applicable law, Brightnote, not Apple, shall be solely " +
                "responsible for the investigation, defense, settlement and discharge of any claim that the Brightnote App or your use of it " +
                "infringes any third party intellectual property right.<br>"));
    }

    /**
     * Registers the close handler; it is called once from onCreate, after init.
     */
    public void  clickListener(){
        slidingMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this activity and returns to the screen below it; no result is set, so
                // the caller receives nothing back.
                finish();
            }
        });
    }
}

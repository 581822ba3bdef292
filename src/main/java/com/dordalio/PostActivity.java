/*
 * Edits one story, either new or from a saved draft, and sends it through WebserviceHelper. Each
 * button validates the form, copies it into prefs with setPostPreference and starts action 9
 * (post) or 13 (draft); posting records which one so requestFinished can choose the message and
 * the next step. A successful post restarts HomeActivity as a fresh task, while a saved draft just
 * closes the screen. Errors keep the screen open and show the server's text or a generic message.
 */
package com.dordalio;

import Dtos.DraftDTO;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import help.ManageSession;

import org.json.JSONArray;

import utils.Globle;
import utils.RequestReceiver;
import utils.WebserviceHelper;

/**
 * Writes a post (action 9) or saves it as a draft (action 13) through the prefs those actions
 * read. Opened with extra "pos" (DraftListAdapter, which also sets pref draftId) it starts from
 * Globle.draftList.get(pos); otherwise draftId is emptied so a new draft is saved.
 */
public class PostActivity extends Activity implements RequestReceiver {

    RequestReceiver receiver;
    EditText titleEdit, bodyEdit, tagsEdit;
    TextView postTxt, saveDraftTxt;
    LinearLayout backLayout;
    RelativeLayout parentLayout, topView;
    Window window;
    Context context;
    /**
     * Set just before each request. If both buttons are tapped before an answer arrives, the later
     * tap decides how every answer is read.
     */
    boolean posting = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_activity);
        // Only from Lollipop; below that, window stays null and applyTheme skips the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1da1f2"));
        }
        context = this;
        ManageSession.setPreference(context, "Activity", "PostActivity");
        init();
        clickListener();
        // Runs after init, which finds parentLayout and topView.
        MenuScreenActivity.applyTheme(this, window, parentLayout, topView);
    }

    public void init() {
        receiver = this;
        titleEdit = (EditText) findViewById(R.id.titleEdit);
        bodyEdit = (EditText) findViewById(R.id.bodyEdit);
        tagsEdit = (EditText) findViewById(R.id.tagsEdit);
        postTxt = (TextView) findViewById(R.id.postTxt);
        saveDraftTxt = (TextView) findViewById(R.id.saveDraftTxt);
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        topView = (RelativeLayout) findViewById(R.id.topView);

        // pos arrives as a String extra and is parsed to an index; for example, "2" loads
        // Globle.draftList.get(2). A value that is not a number throws NumberFormatException here.
        String pos = getIntent().getStringExtra("pos");
        if (pos != null) {
            DraftDTO draft = Globle.draftList.get(Integer.parseInt(pos));
            titleEdit.setText(draft.getTitle());
            bodyEdit.setText(draft.getBody());
        } else {
            ManageSession.setPreference(context, "draftId", "");
        }
    }

    public void clickListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Played after finish so this screen slides down over the one below; onBackPressed
                // uses the same pair of animations.
                overridePendingTransition(R.anim.stay, R.anim.slide_down_activity);
            }
        });
        postTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags are built before validation so that an empty tag list blocks posting. For
                // example, input " , " yields no tags.
                JSONArray tags = getTags();
                // Title and body are trimmed only for this check. The body is stored untrimmed by
                // setPostPreference.
                if (titleEdit.getText().toString().trim().length() == 0
                        || bodyEdit.getText().toString().trim().length() == 0 || tags.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Enter title, story and at least one tag", Toast.LENGTH_SHORT).show();
                    return;
                }
                setPostPreference(tags);
                posting = true;
                postService(9);
            }
        });
        saveDraftTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A draft needs only a title; body and tags may be empty.
                if (titleEdit.getText().toString().trim().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Enter a title", Toast.LENGTH_SHORT).show();
                    return;
                }
                setPostPreference(getTags());
                posting = false;
                postService(13);
            }
        });
    }

    /**
     * Tags are typed separated by spaces or commas.
     */
    private JSONArray getTags() {
        JSONArray tags = new JSONArray();
        // Example: "travel, food  art" splits on runs of spaces and commas into travel, food and
        // art. An empty field splits into one empty string, which the length check drops, giving
        // an empty array. A leading comma likewise gives a leading empty piece that is skipped.
        for (String tag : tagsEdit.getText().toString().trim().split("[\\s,]+")) {
            if (tag.length() != 0) {
                tags.put(tag);
            }
        }
        return tags;
    }

    /**
     * Fills the prefs actions 9 and 13 read: title, comment (the body), tag_array (a JSON array),
     * and the draft's fileType, url and reward (no attachment, no reward choice on this screen).
     * voteing comes from sign-in, draftId from the draft.
     */
    private void setPostPreference(JSONArray tags) {
        // The title is trimmed, but the body is kept exactly as typed.
        ManageSession.setPreference(context, "title", titleEdit.getText().toString().trim());
        ManageSession.setPreference(context, "comment", bodyEdit.getText().toString());
        // Stored as JSON text, for example ["travel","food"].
        ManageSession.setPreference(context, "tag_array", tags.toString());
        // These three are emptied on every call so that values left by an earlier post or draft do
        // not carry over into this one.
        ManageSession.setPreference(context, "fileType", "");
        ManageSession.setPreference(context, "url", "");
        ManageSession.setPreference(context, "reward", "");
    }

    private void postService(int action) {
        WebserviceHelper post = new WebserviceHelper(receiver, this);
        post.setAction(action);
        post.execute();
    }

    @Override
    public void requestFinished(String[] response) throws Exception {
        // The literal comes first so that a null code does not throw. A null response ends in the
        // generic toast.
        if (response != null && "1".equals(response[0])) {
            Toast.makeText(getApplicationContext(), posting ? "Story posted" : "Draft saved", Toast.LENGTH_SHORT).show();
            if (posting) {
                Intent intent = new Intent(PostActivity.this, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK ends every activity in the task and starts
                // HomeActivity alone, so its onCreate loads the feed again and Back cannot return
                // to the editor.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            // For a draft, this returns to whichever screen opened the editor.
            finish();
        } else if (response != null && response[1] != null) {
            Toast.makeText(getApplicationContext(), response[1], Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Server error try again.!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide-down animation as the back button in the top bar.
        overridePendingTransition(R.anim.stay, R.anim.slide_down_activity);
    }
}

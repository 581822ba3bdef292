package com.dordalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import Dtos.UserPostInfo;
import utils.Globle;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTest {

    @Test
    public void feedRowOpensPostDetailAndAvatarOpensAuthor() {
        signIn("userone", "userone-pass");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.homeListView);
        waitFor(() -> list.getChildCount() > 0);
        UserPostInfo post = Globle.userPostlist.get(0);
        View row = list.getChildAt(0);
        assertEquals(post.getTitle(), ((TextView) row.findViewById(R.id.titleTxt)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post.getAuthor(), detail.getStringExtra("author"));
        assertEquals(post.getPermlink(), detail.getStringExtra("permlink"));
        assertEquals(post.getBody(), detail.getStringExtra("body_data"));
        assertEquals(post.getNet_votes(), detail.getStringExtra("votesTxt"));
        assertTrue(detail.getStringExtra("post_time").length() > 0);
        PostDetailActivity shown = Robolectric.buildActivity(PostDetailActivity.class, detail).setup().get();
        assertEquals(post.getAuthor(), ((TextView) shown.findViewById(R.id.draftTxt)).getText().toString());
        assertEquals(post.getComments(), ((TextView) shown.findViewById(R.id.CmmnetTxt)).getText().toString());

        row.findViewById(R.id.profileImageLayout).performClick();
        Intent author = shadowOf(home).getNextStartedActivity();
        assertEquals(PostByOtherActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(post.getAuthor(), author.getStringExtra("auther"));
    }
}

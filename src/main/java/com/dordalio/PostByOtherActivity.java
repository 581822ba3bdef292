package com.dordalio;

/**
 * Opened by BlogListAdapter's avatar and tag: the author's profile and posts, the same screen as
 * PostUserProfileActivity (author from extra "auther", else pref other_user).
 */
public class PostByOtherActivity extends PostUserProfileActivity {
}

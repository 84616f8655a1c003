/*
 * Carries one boolean, set in the constructor and changeable later, so components can pass a
 * new-post flag.
 */
package com.example.nzkjcdz.ui.community.event;

public class NewPostEvent {
    private boolean isNewPost;

    public NewPostEvent(boolean newPost) {
        isNewPost = newPost;
    }

    public boolean isNewPost() {
        return isNewPost;
    }

    public void setNewPost(boolean newPost) {
        isNewPost = newPost;
    }
}

// Stand-in for PageIndicatorView's com.rd.draw.controller.DrawController (not served from Maven
// Central): only the click listener type that PageIndicatorView.setClickListener takes.
package com.rd.draw.controller;

public class DrawController {

    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}

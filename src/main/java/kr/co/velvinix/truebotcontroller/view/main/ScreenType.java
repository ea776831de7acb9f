/*
 * Screens that MainActivity.showScreen can show; MAIN is the only one and holds the motion control
 * fragment.
 */
package kr.co.velvinix.truebotcontroller.view.main;

public enum ScreenType {
    MAIN
}

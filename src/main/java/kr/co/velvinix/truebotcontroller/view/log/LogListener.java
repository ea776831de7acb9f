/*
 * Marker type with no members of its own on top of BaseContract; LogManager implements it.
 */
package kr.co.velvinix.truebotcontroller.view.log;

import app.core.shared.base.BaseContract;

public interface LogListener extends BaseContract {
}

/*
 * Advances a ClockPanel to the next ClockStyle on each mouse release, wrapping from last to first,
 * applies it, then stores it in SystemPreferences so the panel's constructor restores it later.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClockStyleCycler extends MouseAdapter {
  final ClockPanel clockPanel;

  ClockStyleCycler(ClockPanel clockPanel) {
    this.clockPanel = clockPanel;
  }

  @Override
  public void mouseReleased(MouseEvent mouseEvent) {

    if (clockPanel.clockStyle != null) {
      // Relies on index matching position in values(): DIGITAL_2 has index 3, and (3 + 1) % 4
      // gives 0, which is ANALOG_1.
      clockPanel.clockStyle = ClockStyle.copyValues()[(clockPanel.clockStyle.index + 1) % ClockStyle.copyValues().length];
    } else {
      clockPanel.clockStyle = ClockStyle.CLOCK_STYLE_ANALOG_1;
    }

    //set style
    clockPanel.setClockStyle(clockPanel.clockStyle);
    //save state
    SystemPreferences.getInstance().setGeneralClocktype(clockPanel.clockStyle);
  }
}

/*
 * Button callback that, when it finishes, sets the controller's auto DJ just-start preference to
 * false.
 */
package solvato;

class AutoDjJustStartReset extends ButtonCallback {

/** AutoDJ Controller (Parent) */
final AutoDjController mixer;


AutoDjJustStartReset(AutoDjController u){
	mixer = u;
}

@Override
public void onFinish(){
	mixer.preferences.setAUTO_DJ_JustStart(false);
}

}

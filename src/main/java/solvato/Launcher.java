/*
 * Starts the program by scheduling MainFrame, which is a Runnable, on the Swing event dispatch
 * thread.
 */
package solvato;

import javax.swing.SwingUtilities;

public class Launcher {

    /**
     * Holds two paragraphs of placeholder text joined by a blank line.
     */
    private final static String loremIpsumText = "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Vivamus cursus, purus suscipit sagittis volutpat, est ipsum ullamcorper est, ac varius sem metus et lacus. Phasellus fringilla. Phasellus commodo orci id metus. Curabitur eros. Sed nulla. Sed odio lorem, lobortis nec, sollicitudin in, hendrerit vitae, metus. Phasellus molestie. Ut fermentum est a neque. Curabitur nec dolor non dolor pretium condimentum. Praesent vestibulum, leo sed hendrerit tristique, risus leo sagittis quam, ut pellentesque purus metus a felis. Vivamus egestas, ligula vel bibendum elementum, sem ante tincidunt dui, eget suscipit nulla urna nec lorem. Pellentesque non dolor ac odio ultricies ultricies. Aliquam pellentesque tortor et ante. Sed accumsan mi in mi. Phasellus turpis arcu, interdum congue, pulvinar ac, egestas id, tellus.\n" +
	"\n" +
	"Sed faucibus lacinia nibh. Integer ut lorem eu velit lacinia ultricies. Phasellus vehicula tempor nibh. Duis gravida, sapien ut pellentesque sodales, leo purus venenatis quam, eu gravida lectus neque vitae felis. Ut odio. Duis consequat, ligula nec varius ultricies, ipsum diam consequat purus, non posuere diam ante at purus. Maecenas et libero. Donec sagittis nibh. Duis quis metus non purus ultrices tempus. Morbi consequat ullamcorper nunc. Aliquam orci lacus, sagittis sit amet, ultrices ut, feugiat eget, nunc. Morbi ante dui, bibendum vitae, convallis et, imperdiet id, pede.";
	
	public static void main(String[] args) {	    
	    // invokeLater returns at once, so main ends while MainFrame builds the interface on the
	    // event thread.
	    SwingUtilities.invokeLater(new MainFrame());
	}
	
}

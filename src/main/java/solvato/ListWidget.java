/*
 * List component over an optional model; both constructors end in the same init hook, which does
 * nothing yet.
 */
package solvato;

import javax.swing.ListModel;

/**
 * Creates a ListWidget component.
 */
public class ListWidget<E> extends ListBase<E>
{		
	public ListWidget(ListModel model)
	{
		super(model);

		init();
	}
    
    public ListWidget()
    {
        init();
    }
	
	private void init()
	{

	}
}

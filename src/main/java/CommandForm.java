/*
 * Keeps every added command in allCommands and the subset currently attached to the displayable in
 * activeCommands. Commands that implement ItemListener are item commands. setCurrentItem is called
 * from notifyShown, from paint before and after layout, and from handleItemCommand. It inspects
 * the focused component and either attaches the item commands whose class fits the item's element
 * class through updateCommands or detaches them through removeItemCommands. hasItemCommands
 * carries the result between calls, and setTopEnabled is switched to match unless commandsEnabled
 * is off.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

/**
 * Form that keeps a list of all its commands and shows the item-level
 * commands only while a matching item has the focus.
 */
public abstract class CommandForm extends ImageForm implements CommandTarget, ChildDispatcher
{
    // ///////////////////////////////////////////////////////////////////////
    // ///////////////////////////////////////////////////////////////////////
    // Variables

   
    private CommandListener commandListener = null;

    /**
     * True while item commands count as present; addCommand, removeCommand, updateCommands and
     * removeItemCommands change it, and setCurrentItem reads it to enable or disable the top.
     */
    private boolean hasItemCommands = false;
    
    private Vector allCommands = new Vector();
    /**
     * Commands currently attached through super.addCommand, kept so that updateCommands can detach
     * exactly these before it attaches a new set.
     */
    private Vector activeCommands = new Vector();
    /**
     * Scratch list for updateCommands, emptied at its start and again at its end.
     */
    private Vector pendingCommands = new Vector();

    /**
     * Last item passed to setCurrentItem; currentItemSet starts false, so the first call never
     * takes the early return, even for null.
     */
    private Component currentItem = null;
    private boolean currentItemSet = false;
    /**
     * Element class used by the last updateCommands pass, so an unchanged class can be skipped.
     */
    private Class currentItemClass = null;

    /**
     * When false, enableCommands and disableCommands do nothing.
     */
    private boolean commandsEnabled = true;

    // ///////////////////////////////////////////////////////////////////////
    // ///////////////////////////////////////////////////////////////////////

    public CommandForm(String title, String subtitle, StyleContext style)
    {
        super( title, subtitle, style );

        // The form registers itself as the target of its items.
        this.setCommandTarget(this);
    }

    /**
     * Item commands are attached at once too and stay until a later updateCommands or
     * removeItemCommands pass detaches them.
     */
    public void addCommand(Command cmd) {
        this.allCommands.addElement( cmd );

        this.activeCommands.addElement( cmd );
        super.addCommand( cmd );

        if ( cmd instanceof ItemListener ) {
            this.hasItemCommands = true;
        }
    }

    public void removeCommand(Command cmd) {
        this.allCommands.removeElement( cmd );
        this.activeCommands.removeElement( cmd );
        super.removeCommand( cmd );

        // Rebuilds the flag from the commands still in allCommands, leaving it false when none
        // implements ItemListener.
        boolean hasItemCommand = false;
        Enumeration en = this.allCommands.elements();
        while ( en.hasMoreElements() ) {
            Object command = en.nextElement();
            
            if ( command instanceof ItemListener ) {
                this.hasItemCommands = true;
                return;
            }
        }

        this.hasItemCommands = hasItemCommand;
    }

    public void setCommandListener( CommandListener commandListener )
    {
        super.setCommandListener( commandListener );
        this.commandListener = commandListener;
    }

    public CommandListener getCommandListener()
    {
        return this.commandListener;
    }

    public void handleItemCommand( Component c )
    {
        // A focused provider becomes the current item first, so its commands are in place before
        // the dismiss step runs.
        if ( c instanceof ItemProvider ) {
            SelectableItem sc = (SelectableItem) c;
            
            if ( sc.isFocusGranted() ) {
                this.setCurrentItem( c, false );
            }
        }

        Dismissable dismissable = null;
        
        if ( c instanceof Dismissable ) {
            dismissable = (Dismissable) c;
            
            // The dismissable is disposed before the listener receives its command, and only when
            // a listener, the dismissable state and a command are all present.
            if ( this.getCommandListener() != null 
                 && dismissable.isDismissable() 
                 && dismissable.getCommand() != null ) 
            {
                dismissable.dispose();
                this.getCommandListener().commandAction( dismissable.getCommand(), this );
            }
        }
    }

    private synchronized void updateCommands( Class itemClass )
    {
        // Skips all work when the element class is unchanged and item commands are already marked
        // present.
        if ( this.currentItemClass == itemClass && this.hasItemCommands ) {
            return;
        }

        this.currentItemClass = itemClass;
        this.pendingCommands.removeAllElements();

        // Non-item commands always pass; an item command passes only when its class is itemClass
        // or a subtype, so a null class keeps just the non-item commands.
        Enumeration en = this.allCommands.elements();
        while ( en.hasMoreElements() ) {
            Command command = (Command) en.nextElement();
            
            if ( command instanceof ItemListener ) {
                if ( itemClass != null && itemClass.isAssignableFrom( command.getClass() ) ) {
                    this.pendingCommands.addElement( command );
                }
            } else {
                this.pendingCommands.addElement( command );
            }
        }

        boolean update = false;

        // Without item commands the set is rebuilt every time; otherwise it is rebuilt when active
        // is empty, the sizes differ, or any pending command is missing from active.
        if ( this.hasItemCommands ) {
            // something changes, check if the pending commands list is different from
            // active commands list 
            if ( this.activeCommands.size() == 0 ) {
                update = true;
            } else if ( this.pendingCommands.size() == this.activeCommands.size() ) {
                Enumeration ene = this.pendingCommands.elements();
                while ( ene.hasMoreElements() ) {
                    Object e = ene.nextElement();
                    
                    if ( !this.activeCommands.contains( e ) ) {
                        update = true;
                        break;
                    }
                }
            } else {
                update = true;
            }
        } else {
            update = true;
        }
        
        // Detaching everything before attaching the new set makes the displayable's command order
        // follow the order of allCommands.
        if ( update ) {
            // removing all active commands
            en = this.activeCommands.elements();
            while ( en.hasMoreElements() ) {
                super.removeCommand( ((Command) en.nextElement()) );
            }
            this.activeCommands.removeAllElements();

            // adding all new commands
            en = this.pendingCommands.elements();
            while ( en.hasMoreElements() ) {
                Command command = (Command) en.nextElement();
                super.addCommand( command );
                this.activeCommands.addElement( command );
            }

            this.hasItemCommands = true;
        }
        
        this.pendingCommands.removeAllElements();
    }

    private void removeItemCommands()
    {
        // Only ItemListener commands are detached from the displayable; the top is then disabled
        // and the flag cleared, and nothing happens when the flag is already false.
        if ( this.hasItemCommands ) {
            Enumeration en = this.allCommands.elements();
            while ( en.hasMoreElements() ) {
                Command command = (Command) en.nextElement();
                
                if ( command instanceof ItemListener ) {
                    super.removeCommand( command );
                }
            }

            this.disableCommands();

            this.hasItemCommands = false;
        }
    }

    public void dispatchToChild() {
        Enumeration en = this.getItems();

        while ( en.hasMoreElements() ) {
            Object element = en.nextElement();
            
            // Only the first focused item that is also Triggerable is triggered.
            if ( element instanceof SelectableItem && element instanceof Triggerable ) {
                if ( ((SelectableItem) element).isFocusGranted() ) {
                    ((Triggerable) element).trigger();
                    return;
                }
            }
        }
    }

    public void setCurrentItem( Component c, boolean force )
    {
        // A repeat call for the same item returns early unless force is true.
        if ( !force && this.currentItem == c & this.currentItemSet ) {
            return;
        }
        
        this.currentItemSet = true;
        this.currentItem = c;
        
        // Non-Controllable items, null included, drop the item commands; a Controllable without
        // granted focus leaves them as they are; a focused TypedItem attaches the commands for its
        // element class only while it is enabled.
        if ( c instanceof Controllable ) {
            if ( ((Controllable) c).isActive() ) {
                this.currentItemSet = true;
                this.currentItem = c;
            }

            if ( c instanceof SelectableItem && ((SelectableItem) c).isFocusGranted() ) {
                if ( !(c instanceof TypedItem) ) {
                    this.removeItemCommands();
                } else {
                    TypedItem ti = (TypedItem) c;
                    
                    if ( ti.isEnabled() ) {
                        this.updateCommands( ti.getElementClass() );
                    } else {
                        this.removeItemCommands();
                    }
                }
            }
        } else {
            this.removeItemCommands();
        }
        
        // The top is disabled when there are no item commands and enabled when they are present
        // and commands are allowed.
        if ( !this.hasItemCommands ) {
            this.disableCommands();
        } else if ( this.commandsEnabled ) {
            this.enableCommands();
        }
    }

    private void enableCommands() {
        if ( this.commandsEnabled ) {
            this.setTopEnabled( true );
        }
    }

    private void disableCommands() {
        if ( this.commandsEnabled ) {
            this.setTopEnabled( false );
        }
    }

    public void notifyShown() {
        Component focusable = this.findFocusableItem();

        // The focused item is chosen before the superclass is told that the form is shown.
        this.setCurrentItem( focusable, false );

        super.notifyShown();
    }

    public void setCommandsEnabled( boolean enabled )
    {
        // Passing false leaves the top in its current state and freezes it, because enableCommands
        // and disableCommands ignore calls until true is set again.
        this.commandsEnabled = enabled;
        this.enableCommands();
    }

    public void paint(Graphics g) {
        Component focusable = this.findFocusableItem();
        this.setCurrentItem( focusable, false );

        super.paint( g );
        // The layout in super.paint may have granted the focus; its commands follow at once.
        this.setCurrentItem( this.findFocusableItem(), false );
    }
}

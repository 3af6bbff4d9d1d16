/**
 * Adds long messages to a screen
 * 
 */
public class TextFlow {

    /**
     * Passes style -1 for both the heading and the body.
     */
    public static void addText(BaseScreen screen,String title, String text) {
        addTitledText(screen,title,text,-1);
    }



    /**
     * Adds a title and n messages to current screen
     * @param title
     * @param text
     */
    public static void addTitledText(BaseScreen screen,String title, String text,int style) {
        // The heading is sized to the screen and made active before the body is added below it.
        WrappedLabel label = new WrappedLabel(title,screen.getWidth(),screen.getHeight(),style,false,Theme.linedPaperItemHeading);
        screen.addItem(label);
        label.setActive(true);
        addWrappedText(screen,text,style);
    }

    /**
     * Adds text messages to current screen
     * @param text
     */
    public static void addWrappedText(BaseScreen screen,String text, int style) {
        // A null text adds nothing.
        if (text != null) {
            WrappedLabel label = new WrappedLabel(text,
                                                  screen.getWidth(),
                                                  screen.getHeight(),
                                                  style,false,Theme.linedPaperItemBody);
            // Text that fits on one line is added as this label, which, unlike the per-line
            // labels, is not made active.
            if (label.getLines().length == 1) {
                screen.addItem(label);
            }
            else { 
                // one label per line, the last line gets the tail style
                String[] lines = label.getLines();
                // The wrapping label is reset and never added; each line becomes a label of its
                // own instead.
                label.reset();
                for (int i = 0 ; i < lines.length ; i++) {
                    // Lines before the last use the body theme, so a three-line text gives two
                    // body labels and one tail label.
                    if (i+1 <lines.length) {
                        label = new WrappedLabel(lines[i],
                                                     screen.getWidth(),
                                                     screen.getHeight(),
                                                     style,true,false
                                                     ,Theme.linedPaperItemBody
                            );
                        label.setActive(true);
                        screen.addItem(label);            
                    }
                    else {
                        label = new WrappedLabel(lines[i],
                                                 screen.getWidth(),
                                                 screen.getHeight(),
                                                 style,true,false
                                                 ,Theme.linedPaperItemTail
                        );                        
                        label.setActive(true);
                        screen.addItem(label);      
                    }
                }
            }
        }       
    }
    
    
}

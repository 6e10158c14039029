package unnamed;

import javax.microedition.lcdui.Canvas;

 final class ReloadEntryItem extends SelectableItem {

private final ContactPickerForm owner;

    ReloadEntryItem(final ContactPickerForm owner,final String label,final String text) {
        super(owner,label,text);
        this.owner=owner;
        
    }


    public final void keyPressed(final int keyCode) {

        final int action = KeyMap.getInstance().getKeyAction(keyCode);

         // any key that is not a navigation or fire action edits the filter text
         if(action != Canvas.DOWN  && action != Canvas.UP && action != Canvas.RIGHT &&
                action != Canvas.LEFT && action != Canvas.FIRE ){
               // Typing hides the cursor on lastItem and disables it.
               owner.lastItem.setCursorVisible(false);
               owner.lastItem.setEnabled(false);
               
               // Key code 8 removes the last character; empty text is left as is.
               if(keyCode==8){
                        if(owner.mainForm.getText().length() !=0){
                          owner.mainForm.setText(owner.mainForm.getText().substring(0, owner.mainForm.getText().length()-1));
                        }

                     }else{

                         owner.mainForm.setText(owner.mainForm.getText() + (char) keyCode);

                      }
                // Caret moved to the end, then the filter is re-applied to the new text.
                owner.mainForm.setCaretPosition(owner.mainForm.getText().length());
                
                ContactPickerForm.filterContactsBy(owner, owner.mainForm.getText(), false);
                repaint();

          }else {

          // When the list processes the key with result 1 for UP, the key is consumed here;
          // otherwise the default handling runs.
          if (owner.itemList.process(this) == 1 && action == Canvas.UP) {
            return;
          }

          super.keyPressed(keyCode);
         }

    }


}

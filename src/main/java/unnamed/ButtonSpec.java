package unnamed;

import javax.microedition.lcdui.Image;

/** A region of an image, drawn as a list's title. */
public final class ButtonSpec {
   public Image image;
   public Rect bounds;

   public ButtonSpec() {
   }

   /** The top rows of the image, height pixels high. */
   public ButtonSpec(Image image, int height) {
      this.image = image;
      this.bounds = new Rect(0, 0, image.getWidth(), height);
   }
}

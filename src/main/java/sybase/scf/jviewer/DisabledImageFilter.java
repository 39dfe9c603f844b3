package sybase.scf.jviewer;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

class DisabledImageFilter extends RGBImageFilter {
  public DisabledImageFilter() {
    // This filter's substitute color model does not depend on pixel location.
    canFilterIndexColorModel = true;
  }
  public int filterRGB(int x, int y, int rgb) {
    // Every pixel becomes gray with its own alpha kept, so only the image's shape remains.
    return ((rgb & 0xff000000) | (Color.gray.getRGB() & 0x00ffffff));
  }
}

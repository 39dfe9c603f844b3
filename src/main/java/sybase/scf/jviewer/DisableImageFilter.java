package sybase.scf.jviewer;

import java.awt.image.RGBImageFilter;

class DisableImageFilter extends RGBImageFilter {
  public DisableImageFilter() {
    // This filter's result depends on pixel location.
    canFilterIndexColorModel = false;
  }
  public int filterRGB(int x, int y, int rgb) {
    // A checkerboard: where x and y differ in parity, e.g. (1,0), alpha is cleared so the pixel
    // turns fully transparent.
    if (((x % 2) ^ (y % 2)) == 1)
      rgb &= 0x00ffffff;
    return rgb;
  }
}

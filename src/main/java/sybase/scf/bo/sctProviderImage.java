package sybase.scf.bo;

import java.awt.Image;

/**
 * This is a registered image holder
 */

public class sctProviderImage  {

	private String providerName_;
	private String imageName_;
	private Image imageRef_;
	
	/**
	 * public class constructor
	 */
	public sctProviderImage (String providerName, String imageName, Image imageRef) {
		// A null providerName throws here. The image name and the image itself are stored as
		// given.
		providerName_ = new String(providerName);
		imageName_ = imageName;
		imageRef_ = imageRef;
	}

	/**
	 * Fetches the image name
	 */
	public String getImageName() {
		return imageName_;
	}

	/**
	 * Fetches the image reference
	 */
	public Image  getImageRef() {
		return imageRef_;
	}

}

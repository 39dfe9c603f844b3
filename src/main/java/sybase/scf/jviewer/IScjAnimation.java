package sybase.scf.jviewer;

/**
 * An object that a ScjTimer steps at a fixed interval.
 */
public interface IScjAnimation {
	/**
	 * Takes one step; returns false when the animation is over.
	 */
	public boolean takeAction();
}

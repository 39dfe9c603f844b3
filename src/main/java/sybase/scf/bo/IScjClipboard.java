package sybase.scf.bo;

/**
 * The viewer's clipboard as handed to the providers.
 */
public interface IScjClipboard {
}

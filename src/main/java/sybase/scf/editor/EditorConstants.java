package sybase.scf.editor;

/**
 * Constants of the editor viewer.
 */
public interface EditorConstants {
}

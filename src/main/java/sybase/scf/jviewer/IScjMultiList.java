package sybase.scf.jviewer;

/**
 * A details panel that lists the items of a container in columns.
 */
public interface IScjMultiList extends IScjDetailsPanel {
}

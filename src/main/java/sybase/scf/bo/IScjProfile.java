package sybase.scf.bo;

/**
 * A stored connection profile as handed to the providers.
 */
public interface IScjProfile {
}

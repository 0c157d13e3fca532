package ro.prinezo.utils.noarch;

/**
 * Marker: Proguard keeps the names of the implementing classes and their fields.
 */
public interface ProguardKeepNames {
}

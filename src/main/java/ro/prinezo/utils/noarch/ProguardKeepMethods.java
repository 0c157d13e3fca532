package ro.prinezo.utils.noarch;

/**
 * Marker: Proguard keeps the methods of the implementing classes.
 */
public interface ProguardKeepMethods {
}

// Stands in for the shape model a Material shape-drawable state holds (obfuscated; the tree names it
// app.config.ShapeModel); only its type is used.
package app.config;

public interface ShapeModel {
}

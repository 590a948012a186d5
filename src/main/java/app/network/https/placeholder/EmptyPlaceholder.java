/*
 * Declares an empty class that carries no fields or methods.
 */
package app.network.https.placeholder;

public class EmptyPlaceholder {
}

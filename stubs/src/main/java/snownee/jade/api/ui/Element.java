// Stand-in for Jade's element base class.
package snownee.jade.api.ui;

public abstract class Element implements IElement {
}

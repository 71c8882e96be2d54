/*
 * Declares an empty public class with no fields or methods.
 */
package fr.mivaro.quoty;

public class DataBindingTriggerClass {
}

package nl.valsaro.cne.inject;

/* package private */ class IntInjector extends Injector {
    //no override needed, uses defaults of base class
}

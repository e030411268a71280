package app.assembly

/**
 * An assembly (CMS block) entry of a page list, keyed by A and carrying B.
 */
interface IAssembly<A, B>

package selector

/**
 * What picks the chain's platforms; the loader holds one but calls none of its members.
 */
interface PlatformSelector

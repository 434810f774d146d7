/*
 * Holds a StorageManager in a read-only property and adds nothing else.
 */
package eureka.futbolecuadorapp.firebase.storage

class StorageInteractor(val manager: StorageManager)
{

}

package com.zentanix.iec.business;

import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

/**
 * Shared CRUD contract for business services; lookups and updates are keyed on an example element.
 */
public interface IGenericService<T> {
	/**
	 * 
	 * @return une liste de tous les éléments
	 * @throws TechnicalException
	 */
	public List<T> getAll() throws TechnicalException;
	/**
	 * 
	 * @param elem
	 * @return l'élément correspondant
	 * @throws TechnicalException
	 */
	public T get(T elem) throws TechnicalException;
	/**
	 * 
	 * @param elem
	 * @throws TechnicalException
	 */
	public void add(T elem) throws TechnicalException;
	/**
	 * 
	 * @param elem
	 * @return Id de l'elément créé
	 * @throws TechnicalException
	 */
	public Long addAutoIncr(T elem) throws TechnicalException;
	/**
	 * 
	 * @param elem
	 * @return le nombre de lignes modifiées
	 * @throws TechnicalException
	 */
	public Integer update(T elem) throws TechnicalException;
	/**
	 * 
	 * @param elem
	 * @return le nombre de lignes supprimées
	 * @throws TechnicalException
	 */
	public Integer remove(T elem) throws TechnicalException;
}
